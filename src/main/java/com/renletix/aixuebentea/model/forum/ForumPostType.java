/*
 * Integer codes 0 to 4 that select a kind of forum post list. The fields are static but not final.
 */
package com.renletix.aixuebentea.model.forum;

public class ForumPostType {
	/**
	 *全部
	 */
	public static int ALL = 0;
	/**
	 *我的
	 */
	public static int ME = 1;
	/**
	 *收藏
	 */
	public static int COLLECT = 2;
	/**
	 *用户
	 */
	public static int USER = 3;
	/**
	 *评论
	 */
	public static int COMMENT = 4;
}
