/*
 * Fills the cells of a grid of association members and lets a member be removed from the
 * association. getView shows each member's photo, name and job, and shows a delete button only for
 * members whose job code is 2. Confirming the delete dialog calls removeMember, which posts the
 * association and user ids to the server. Only a successful reply removes that member from the
 * adapter's list and redraws the grid, so a failed request leaves the cell in place.
 */
package com.renletix.aixuebentea.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.association.AssociationUser;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class AssociationUserGridAdapter extends BaseListAdapter<AssociationUser>{

    public AssociationUserGridAdapter(Context context, List<AssociationUser> listData) {
        super(context, listData);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.association_user_grid_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        final AssociationUser info = getItem(position);
        // A member with no photo path gets the bundled admin_photo. Otherwise the stored path is
        // appended to the resource root URL as it stands, with no separator added, and the result
        // is loaded into the view.
        if(StringUtil.isEmpty(info.getUserPhoto())){
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }else{
            String imageUrl = AppHttpClient.getResourceRootUrl()+info.getUserPhoto();
            ImageViewUtil.loadImage(mContext,imageUrl,holder.imgPhoto);
        }
        holder.tvName.setText(info.getUserName());
        holder.tvJob.setText(info.getJobName());
        // Any job code other than 2 hides the delete button; a code of 1, for example, gives a
        // cell with only photo, name and job.
        if(info.getJobCode() == 2) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }else{
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The listener is reattached on each call, so a recycled cell removes the member it now
        // shows.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.association_remove_member_tip),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                removeMember(info);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        return convertView;
    }

    /**
     * Sends associationId and userId as form parameters in a POST to /Association/RemoveUser
     * through AppHttpClient. The member leaves the list only in the success callback, so the grid
     * changes only after the server accepts the removal.
     */
    private void removeMember(final AssociationUser member){
        RequestParams params = new RequestParams();
        params.put("associationId",member.getAssociationId());
        params.put("userId",member.getUserId());
        AppHttpClient.getHttpClient(mContext).post("/Association/RemoveUser",params
                ,new HttpBaseHandler<String>(mContext) {

                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        // The anonymous TypeReference subclass keeps the BaseResult<String>
                        // generic type, so fastjson can build the typed result from the reply.
                        return JSON.parseObject(response,new TypeReference<BaseResult<String>>(){});
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        // Removing this member object from mListData and then calling
                        // notifyDataSetChanged makes the grid redraw without that cell.
                        mListData.remove(member);
                        notifyDataSetChanged();
                    }
                });
    }


    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.tvDelete)
        TextView tvDelete;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
