/*
 * Hosts a small HTML page with one editable region and drives it by running JavaScript. Every
 * command passes through exec, which queues scripts until the page has finished loading and then
 * runs them in order. The page calls back through the RichEditorBridge object with the full HTML
 * after each input, setHtml and formatting command. That copy is what getHtml returns.
 */
package com.renletix.aixuebentea.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑框：WebView 里的一个可编辑区域，加粗、标题、列表、颜色和插图都用浏览器的
 * execCommand 完成；内容每次变化都由页面回传，getHtml 直接返回最近一次的内容。
 */
public class RichEditor extends WebView {

    /**
     * report() sends editor.innerHTML to the bridge. setHtml calls it itself because setting
     * innerHTML raises no input event.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">"
            + "<style>body{margin:0;padding:8px;}#editor{min-height:100%;outline:none;word-wrap:break-word;}"
            + "img{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>"
            + "var editor=document.getElementById('editor');"
            + "function report(){RichEditorBridge.onTextChange(editor.innerHTML);}"
            + "editor.addEventListener('input',report);"
            + "function setHtml(html){editor.innerHTML=html;report();}"
            + "function exec(cmd,value){editor.focus();document.execCommand(cmd,false,value);report();}"
            + "function focusEditor(){editor.focus();}"
            + "</script></body></html>";

    /**
     * Written by the bridge, which WebView calls on its own background thread, and read by getHtml
     * on the caller's thread; volatile makes each new value visible across them.
     */
    private volatile String mContents = "";
    private boolean isReady = false;
    /**
     * Scripts asked for before the page loaded; they run in order once it has.
     */
    private final List<String> pendingScripts = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        // The bridge is added before the page loads so the page's script can find
        // RichEditorBridge; objects added later only appear after the next load.
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // isReady is set before the flush so exec runs each queued script at once instead
                // of adding it back to the list being walked.
                isReady = true;
                for (String script : pendingScripts) {
                    exec(script);
                }
                pendingScripts.clear();
            }
        });
        loadDataWithBaseURL(null, EDITOR_HTML, "text/html", "utf-8", null);
    }

    public void setHtml(String html) {
        // mContents is updated at once, so getHtml returns the new text even while the script is
        // still queued. The page's report then sends back the browser's own form of it.
        mContents = html == null ? "" : html;
        exec("setHtml(" + quote(mContents) + ");");
    }

    /**
     * Returns the last reported content, not a live read from the page.
     */
    public String getHtml() {
        return mContents;
    }

    public void focusEditor() {
        requestFocus();
        exec("focusEditor();");
    }

    public void setBold() {
        exec("exec('bold');");
    }

    public void setUnderline() {
        exec("exec('underline');");
    }

    public void setStrikeThrough() {
        exec("exec('strikeThrough');");
    }

    public void setBullets() {
        exec("exec('insertUnorderedList');");
    }

    public void setNumbers() {
        exec("exec('insertOrderedList');");
    }

    /**
     * heading 为 1 到 6，对应 h1 到 h6。
     */
    public void setHeading(int heading) {
        // For example, heading 2 runs exec('formatBlock','<h2>').
        exec("exec('formatBlock','<h" + heading + ">');");
    }

    public void setTextColor(int color) {
        // Alpha is masked off and six hex digits are kept: 0xFF336699 becomes #336699.
        String hex = String.format("#%06X", 0xFFFFFF & color);
        exec("exec('foreColor','" + hex + "');");
    }

    public void insertImage(String url, String alt) {
        // The values are escaped for the attribute and the whole tag is quoted for the script, so
        // a quote in the URL can't end the attribute or the string.
        String img = "<img src=\"" + escapeAttr(url) + "\" alt=\"" + escapeAttr(alt) + "\" /><br />";
        exec("exec('insertHTML'," + quote(img) + ");");
    }

    private void exec(String script) {
        // Before onPageFinished the script waits in pendingScripts; afterwards it runs at once,
        // with no result callback.
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    private static String escapeAttr(String value) {
        if (value == null) {
            return "";
        }
        // & is replaced first; if it were done last, it would turn the &quot; just written into
        // &amp;quot;.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** 转成 JavaScript 字符串字面量 */
    private static String quote(String value) {
        // Wraps the text in single quotes and escapes whatever would end or break the literal:
        // it's becomes 'it\'s', and a newline becomes \n.
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                // U+2028 and U+2029 count as line ends inside older JavaScript string literals, so
                // they are written as escapes too.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                case '<':
                    // 避免内容里的 </script> 提前结束脚本
                    sb.append("\\x3c");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.append("'").toString();
    }

    private class Bridge {
        @JavascriptInterface
        public void onTextChange(String html) {
            // Null becomes empty, and setHtml does the same, so getHtml never returns null.
            mContents = html == null ? "" : html;
        }
    }
}
