/*
 * Three lowercase constants: file, folder and all.
 */
package com.renletix.aixuebentea.model.resource;

public enum YfyItemType {
	file,
	folder,
	all
}
