/*
 * Maps lesson items to their list icons. The int constants below name each item kind, from 0 to
 * 15. Instances bundle a kind with a display name and two drawable resource ids. The static
 * setLessonType styles a row's icon container and image from a LessonItem; it reads only the
 * item's getItemType and, for games, getGameType, and writes only the two views it is given.
 */
package com.renletix.aixuebentea.model.lesson;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.R;

public class LessonItemType {
	private int type;
	private String name;
	/**
	 * img and bgRes are plain resource ids stored with the descriptor; nothing in this class reads
	 * them, since setLessonType looks up its drawables directly.
	 */
	private int img;
	private int bgRes;
	/**
	 * Game sub-kind stored on the descriptor. setLessonType does not read it and uses the
	 * LessonItem's own getGameType instead. The four-argument constructor leaves it at 0.
	 */
	private int gameType;
	/**
	 * Item kind codes compared with LessonItem.getItemType(). The values are consecutive ints from
	 * 0 to 15, and nothing here rejects a code outside that range.
	 */
	public static final int TEXT = 0;
	public static final int VIDEO = 1;
	public static final int RESOURCE = 2;
	public static final int MINDMAP = 3;
	public static final int EXAM = 4;
	public static final int QUESTIONNAIRE = 5;
	public static final int DISCUSS = 6;
	public static final int PICTURE = 7;
	public static final int QUESTION = 8;
	public static final int HOMEWORK = 9;
	public static final int TEST = 10;
	public static final int GAME = 11;
	public static final int EBOOK = 12;
	public static final int AI = 13;
	public static final int SEARCH_QUESTION = 14;
	public static final int AI_MARK = 15;

	public LessonItemType() {
		super();
	}

	/**
	 * Leaves gameType at its default of 0; use the five-argument form for game entries.
	 */
	public LessonItemType(int type, String name, int img, int bgRes) {
		super();
		this.type = type;
		this.name = name;
		this.img = img;
		this.bgRes = bgRes;
	}

	public LessonItemType(int type, String name, int img, int bgRes, int gameType) {
		super();
		this.type = type;
		this.name = name;
		this.img = img;
		this.bgRes = bgRes;
		this.gameType =  gameType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public int getBgRes() {
		return bgRes;
	}

	public void setBgRes(int bgRes) {
		this.bgRes = bgRes;
	}
	/**
	 * Sets the background of ll_img and the image of iv_img for the item's kind, taking drawables
	 * through context's resources. lessonItem must be non-null because its getItemType is called
	 * at once. Each branch sets both views, so a match fully replaces the previous look, while a
	 * kind with no branch leaves both views as they were. For example, an item of kind VIDEO (1)
	 * falls past the TEXT test and gets the red rounded background with its video icon.
	 */
	public static void setLessonType(Context context, LinearLayout ll_img, ImageView iv_img, LessonItem lessonItem){
		// The branches are mutually exclusive tests of one kind code, so their order only affects
		// how many comparisons run; EXAM coming after QUESTIONNAIRE changes nothing.
		if( lessonItem.getItemType() == LessonItemType.TEXT){
			ll_img.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
			iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_wenzi));
		}
		else if(lessonItem.getItemType() == LessonItemType.VIDEO){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_red);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_shipin));			
		}
		else if(lessonItem.getItemType() == LessonItemType.RESOURCE){
			ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_ziyuan));			
		}
		else if(lessonItem.getItemType() == LessonItemType.MINDMAP){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_daotu));
		}
		else if(lessonItem.getItemType() == LessonItemType.QUESTIONNAIRE){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_green);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_wenjuan));
            
		}
		else if(lessonItem.getItemType() == LessonItemType.EXAM){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other3);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_kaoshi));
		}
		else if(lessonItem.getItemType() == LessonItemType.DISCUSS){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other1);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_taolun));
		}
		else if(lessonItem.getItemType() == LessonItemType.QUESTION){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_tiwen));
		}
		else if(lessonItem.getItemType() == LessonItemType.PICTURE){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_paizhao));
		}
		else if(lessonItem.getItemType() == LessonItemType.HOMEWORK){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_zuoye));
		}
		else if(lessonItem.getItemType() == LessonItemType.TEST){
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_celian));
		}
		else if(lessonItem.getItemType() == LessonItemType.GAME){
            // GAME first applies a default pair, then the inner chain may overwrite it by game
            // sub-kind. A sub-kind outside the six listed keeps the default.
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other3);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_cjfl));
            // Example: TRUEFALSE replaces the default background with the orange one and swaps the
            // icon, while SUPERCATEGORY keeps the default icon but turns the background red.
            if(lessonItem.getGameType() == LessonGameType.CATEGORY){
                ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other3);
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_qwfl));
            }
            else if(lessonItem.getGameType() == LessonGameType.TRUEFALSE){
                ll_img.setBackgroundResource(R.drawable.shape_rectcircle_orange_full);
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_pddc));
            }
            else if(lessonItem.getGameType() == LessonGameType.SUPERCATEGORY){
                ll_img.setBackgroundResource(R.drawable.shape_rectcircle_red);
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_cjfl));
            }
            else if(lessonItem.getGameType() == LessonGameType.FILLBLANK){
                ll_img.setBackgroundResource(R.drawable.shape_rectcircle_green);
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_xctk));
            }
            else if(lessonItem.getGameType() == LessonGameType.GROUPCOMPETITION){
                ll_img.setBackgroundResource(R.drawable.shape_rectcircle_yellow);
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_fzjz));
            }
            else if(lessonItem.getGameType() == LessonGameType.CHOICE){
                ll_img.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_game_qwxz));
            }
		}
		else if(lessonItem.getItemType() == LessonItemType.EBOOK){
            // EBOOK reuses the same background and icon as RESOURCE, so the two look identical in
            // a list.
            ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other2);
            iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.newv_lesson_ziyuan));
		}
		else if(lessonItem.getItemType() == LessonItemType.AI){
			ll_img.setBackgroundResource(R.drawable.shape_rectcircle_maincolor);
			iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.new_lesson_ai));
		}
		else if(lessonItem.getItemType() == LessonItemType.SEARCH_QUESTION){
			ll_img.setBackgroundResource(R.drawable.shape_rectcircle_other2);
			iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.new_lesson_sq));
		}
		else if(lessonItem.getItemType() == LessonItemType.AI_MARK){
			ll_img.setBackgroundResource(R.drawable.shape_rectcircle_red);
			iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ai_mark));
		}
	}
}
