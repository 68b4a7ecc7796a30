/*
 * Builds a consent dialog in code that can't be cancelled. A TextView holds two clickable spans,
 * and each span opens its URL in a WebView inside a dialog of its own. Below the text sit an agree
 * and a disagree button. The constructor assembles and lays out the dialog, appendLink attaches
 * each span, and showPage opens a page when a span is tapped. Agree dismisses the dialog and then
 * reports okCallback(true); disagree only reports cancelCallback and leaves the dialog showing.
 */
package com.quavoto.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The policy dialog: a message with links to the user agreement and the privacy policy, and an
 * agree and a disagree button. It can't be cancelled; disagree leaves it open.
 */
public class ProtocolDialog extends Dialog {
    /**
     * This dialog passes true to okCallback every time; ProtocolUtil passes false when it finds an
     * agreement stored earlier.
     */
    public interface ProtocalDialogCallback {
        void okCallback(boolean readAndSurePolicyNow);

        void cancelCallback();
    }

    public ProtocolDialog(Activity activity, String userAgreementUrl, String privacyPolicyUrl, final ProtocalDialogCallback callback) {
        super(activity);
        setTitle("用户协议和隐私政策");
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder message = new SpannableStringBuilder("请您阅读并同意");
        appendLink(message, "《用户协议》", userAgreementUrl);
        message.append("和");
        appendLink(message, "《隐私政策》", privacyPolicyUrl);
        message.append("，我们依此保护您的个人信息。");
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, so
        // the two links would do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.okCallback(true);
            }
        });
        Button disagree = new Button(activity);
        disagree.setText("不同意");
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up and can't be cancelled, so agree is the only way the dialog
                // closes itself.
                callback.cancelCallback();
            }
        });

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.addView(messageView);
        root.addView(agree);
        root.addView(disagree);
        setContentView(root);
    }

    /**
     * The length is taken before appending, so the span covers exactly the new text: the first
     * link starts at 7, after the seven-character prefix, and ends at 13. EXCLUSIVE_EXCLUSIVE
     * keeps text appended next out of the link.
     */
    private static void appendLink(SpannableStringBuilder message, String text, final String url) {
        int start = message.length();
        message.append(text);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showPage(widget.getContext(), url);
            }
        }, start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Each tap builds a new WebView and a new plain dialog, so tapping twice stacks two page
     * dialogs.
     */
    private static void showPage(Context context, String url) {
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        Dialog page = new Dialog(context);
        page.setContentView(webView);
        page.show();
    }
}
