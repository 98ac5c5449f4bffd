package com.renletix.aixuebentea.adapter.home;

public class WidgetItem {
}
