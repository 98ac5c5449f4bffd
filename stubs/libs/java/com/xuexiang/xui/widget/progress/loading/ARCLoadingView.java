// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.progress.loading;

public class ARCLoadingView extends android.view.View { public ARCLoadingView(android.content.Context c, android.util.AttributeSet a){super(c,a);} }
