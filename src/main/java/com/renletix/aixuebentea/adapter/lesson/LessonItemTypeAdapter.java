/*
 * Renders LessonItemType entries as rows with a background, icon and name, plus a play-game button
 * that is shown only for type 11. getView reuses rows through the ViewHolder tag, fills them from
 * the item, and wires the button to open WebViewLandActivity. The URL it opens is the resource
 * root followed by the path from getGameUrl, and the title comes from getGameName. Both helpers
 * compare getGameType against LessonGameType constants and return an empty string when none
 * matches.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItemType;
import com.renletix.aixuebentea.ui.common.WebViewLandActivity;

import java.util.List;

public class LessonItemTypeAdapter extends BaseListAdapter<LessonItemType> {
    public LessonItemTypeAdapter(Context context, List<LessonItemType> list) {
        super(context, list);
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the parent does not apply the root's
            // layout_* attributes.
            convertView = mInflater.inflate(R.layout.lesson_type_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row take the else branch and reuse its
            // bound views instead of binding again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonItemType info = getItem(position);
        holder.llType.setBackgroundResource(info.getBgRes());
        // getImg() is used as a drawable resource id and getBgRes() as a background resource id.
        holder.imgIcon.setImageDrawable(mContext.getResources().getDrawable(info.getImg()));
        holder.tvName.setText(info.getName());
        // type 11 is the game item type
        if (info.getType() == 11){
            holder.tvPlayGame.setVisibility(View.VISIBLE);
        }else {
            holder.tvPlayGame.setVisibility(View.GONE);
        }
        // A new listener is attached on every call so that the click uses this position's item,
        // not the item the recycled row showed before. It is attached even when the button is
        // GONE.
        holder.tvPlayGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the game type matches no constant, both helpers return "", so the URL is just
                // the resource root and the title is empty.
                WebViewLandActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + getGameUrl(info), getGameName(info));
            }
        });
        return convertView;
    }

    private String getGameUrl(LessonItemType type){
        int gameNumber = 0;
        // gameId is the game type negated, since gameNumber is 0. For example, a game type of 2
        // gives gameId -2, which is appended as "?id=-2".
        int gameId = gameNumber - type.getGameType();
        String gameUrl = "";
        // Only the first matching branch assigns a path. A type outside these six leaves gameUrl
        // empty.
        if (type.getGameType() == LessonGameType.CATEGORY){
            gameUrl = "/Game/Category/index.html?id=" + gameId;
        }else if (type.getGameType() == LessonGameType.TRUEFALSE){
            gameUrl = "/Game/TrueFalse/index.html?id=" + gameId;
        }else if (type.getGameType() == LessonGameType.SUPERCATEGORY){
            gameUrl = "/Game/SuperCategory/index.html?id=" + gameId;
        }else if (type.getGameType() == LessonGameType.FILLBLANK){
            gameUrl = "/Game/FillBlank/index.html?id=" + gameId;
        }else if (type.getGameType() == LessonGameType.GROUPCOMPETITION){
            gameUrl = "/Game/GroupCompetition/index.html?id=" + gameId;
        }else if (type.getGameType() == LessonGameType.CHOICE){
            gameUrl = "/Game/Choice/index.html?id=" + gameId;
        }
        return gameUrl;
    }

    /**
     * Picks a localized title through mContext.getString for the same six game types that
     * getGameUrl handles. Any other type yields an empty title.
     */
    private String getGameName(LessonItemType type){
        String gameName = "";
        if (type.getGameType() == LessonGameType.CATEGORY){
            gameName = mContext.getString(R.string.lesson_game_category);
        }else if (type.getGameType() == LessonGameType.TRUEFALSE){
            gameName = mContext.getString(R.string.lesson_game_true_false);
        }else if (type.getGameType() == LessonGameType.SUPERCATEGORY){
            gameName = mContext.getString(R.string.lesson_game_super_category);
        }else if (type.getGameType() == LessonGameType.FILLBLANK){
            gameName = mContext.getString(R.string.lesson_game_fill_blank);
        }else if (type.getGameType() == LessonGameType.GROUPCOMPETITION){
            gameName = mContext.getString(R.string.lesson_game_group_competition);
        }else if (type.getGameType() == LessonGameType.CHOICE){
            gameName = mContext.getString(R.string.lesson_game_choice);
        }
        return gameName;
    }
    static class ViewHolder {
        @Bind(R.id.llItemType)
        LinearLayout llType;
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPlayGame)
        TextView tvPlayGame;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
