/*
 * Reusable view holder for adapters that look up views by id. `get` inflates a new layout with a
 * fresh `Holder` stored as its tag, or pulls the existing `Holder` back out of a recycled view and
 * updates its position. `getView` caches each lookup in a `SparseArray`, so each id is searched in
 * the view tree only the first time it is found.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Holder {
	private SparseArray<View> mViews;
	private View mConvertView;
	private int mPosition;
	
	public Holder(Context context, ViewGroup parent, int layoutId, int position) {  
        this.mPosition = position;  
        this.mViews = new SparseArray<>();  
        // Inflating against `parent` with `false` applies the parent's layout parameters without
        // attaching the view. The caller returns the view to the list itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId,  
                parent, false);  
        // setTag  
        mConvertView.setTag(this);  
    }  
	
	/**
	 * A non-null `convertView` must have been produced by this class, because its tag is cast to
	 * `Holder`. `layoutId` is only used when inflating, so a recycled view keeps its first layout.
	 */
	public static Holder get(Context context, View convertView,  
			ViewGroup parent, int layoutId, int position) {  
  
        if (convertView == null) {  
            return new Holder(context, parent, layoutId, position);  
        }  
         
        Holder holder = (Holder) convertView.getTag();  
        holder.mPosition = position;  
        return holder;  
    }  
  
	/**
	 * The return type is chosen by the caller through an unchecked cast. Asking for the wrong view
	 * type fails with a `ClassCastException` where the result is used.
	 */
	public <T extends View> T getView(int viewId) {  
        View view = mViews.get(viewId);  
        // A missing id is stored as null, so the next call with that id searches the view tree
        // again.
        if (view == null) {  
            view = mConvertView.findViewById(viewId);  
            mViews.put(viewId, view);  
        }  
        return (T) view;  
    }  
  
    public View getConvertView() {  
        return mConvertView;  
    }  

 
    /**
     * Returns this holder so that several calls can be chained.
     */
    public Holder setText(int viewId, String text)  
    {  
        TextView view = (TextView) getView(viewId);  
        view.setText(text);  
        return this;  
    }  
  
    public int getPosition()  
    {  
        return mPosition;  
    }  
}
