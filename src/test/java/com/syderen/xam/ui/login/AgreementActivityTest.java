/*
 * Opens the agreement screen for each document it can show and checks the title and the text
 * loaded from the server. The common-questions document is reached through the login screen's
 * link, the two agreements through intents built by withNum the way the registration screen's
 * links carry them. assertShows checks the title at once but waits for the body text, which
 * arrives later.
 */
package com.syderen.xam.ui.login;

import android.content.Intent;
import android.widget.TextView;

import com.syderen.xam.JobTestSupport;
import com.syderen.xam.R;
import com.syderen.xam.base.XActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The documents the screen fetches from the server, by type. */
public class AgreementActivityTest extends JobTestSupport {

    @Test
    public void eachServerDocumentShowsItsText() {
        // the login screen's "common questions" link
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_question);
        // The started intent is replayed into a new activity by assertShows, since Robolectric
        // does not launch it.
        Intent questions = shadowOf(login).getNextStartedActivity();
        assertShows(questions, "常见问题", "问：忘记密码怎么办？");

        // the two agreements the registration screen links to
        assertShows(withNum("3"), "用户政策及隐私协议 个人版", "（个人版）");
        assertShows(withNum("4"), "用户政策及隐私协议 企业版", "企业须提交真实有效的营业执照");
    }

    private static Intent withNum(String num) {
        // The string extra is left empty; the document is chosen by the number extra alone.
        return new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra(XActivity.EXTRA_STRING, "").putExtra(XActivity.EXTRA_NUM, num);
    }

    private static void assertShows(Intent intent, String title, String part) {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // The title is in place straight after setup, so it is read without waiting.
        assertEquals(title, ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        TextView text = agreement.findViewById(R.id.tv);
        // The body comes from the server, so only a part of it is awaited rather than the whole
        // text compared.
        await(title, () -> text.getText().toString().contains(part));
    }
}
