package com.bralatro.account.value;

import android.widget.TextView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.main.view.MainActivity;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 13: the account summary shows the demo account's cash, value and margin the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class AccountSummaryJobTest {

    @Test
    public void showsTheStandInsFigures() throws Exception {
        try (AppHarness app = AppHarness.startLoggedIn("demo@example.com", "Demo1234", false)) {
            MainActivity main = app.follow(MainActivity.class);
            // No trades yet: the value and the available margin are the cash, nothing is margined.
            String cash = String.format("£%,.2f", app.server.data().user("demo@example.com").accounts.get(0).cash);
            app.waitUntil("the account's figures", () -> cash.equals(text(main, R.id.cashValue))
                    && cash.equals(text(main, R.id.accountValue))
                    && cash.equals(text(main, R.id.availableMarginValue))
                    && "£0.00".equals(text(main, R.id.totalMarginValue)));
        }
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
