package com.renletix.aixuebentea.model.resource;

public class YfyFolder extends YfyItem {
}
