/*
 * Sorts GridItems newest date first by parsing their yyyy-MM-dd time strings.
 */
package com.renletix.aixuebentea.model.pen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class YMComparator implements Comparator<GridItem>{
	@Override
	public int compare(GridItem item1, GridItem item2) {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			// item2 is compared to item1, which reverses the order; with item1 2020-01-01 and
			// item2 2020-01-02, the result is positive.
			return sdf.parse(item2.getTime()).compareTo(sdf.parse(item1.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when parsing fails.
		return -1;
	}
}
