/*
 * Opens the cart web page for one Pharse and Subject and adds a title bar action that goes to
 * question selection. actionStart puts both ids in the query string and also stores both objects
 * as serializable extras. The title bar action reads those extras back, so the selection screen
 * gets the same Pharse and Subject as the cart.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import android.content.Context;
import android.view.View;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;
import com.renletix.aixuebentea.ui.common.WebViewActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 公共题库的试题篮（组卷）：某学段某学科已选的试题，可以去选题
 */
public class TiKuCartActivity extends WebViewActivity {

    public static void actionStart(Context context, Pharse pharse, Subject subject) {
        String url = AppHttpClient.getResourceRootUrl() + "/tapi/tiku/cart";
        // The ids go straight into the query string; for example, ids 2 and 5 give
        // .../tapi/tiku/cart?pharseId=2&subjectId=5.
        url += "?pharseId=" + pharse.getId();
        url += "&subjectId=" + subject.getId();
        context.startActivity(getIntent(context, TiKuCartActivity.class, url, context.getString(R.string.question_cart), false, false)
                .putExtra(ConstantsUtil.BUNDLE_PHARSE, pharse)
                .putExtra(ConstantsUtil.BUNDLE, subject));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.tiku_select_question)) {
            @Override
            public void performAction(View view) {
                TiKuNodeActivity.actionStart(TiKuCartActivity.this,
                        (Pharse) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_PHARSE),
                        (Subject) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE));
            }
        });
    }
}
