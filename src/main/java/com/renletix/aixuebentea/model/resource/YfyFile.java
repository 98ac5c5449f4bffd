package com.renletix.aixuebentea.model.resource;

public class YfyFile extends YfyItem {
}
