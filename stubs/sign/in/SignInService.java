/*
 * Stand-in for the maker's sign-in service (not rebuilt here): a screen of its own that asks for a
 * user name and signs that user in locally, with no password check and no server, then finishes,
 * so that its caller resumes. An empty name or Cancel leaves the user signed out.
 */
package sign.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInService extends Activity {

    public interface Callback {
        void onSignedIn(String userId, String userName);
    }

    private static Callback pending;

    public static void signIn(Context context, Callback callback) {
        pending = callback;
        Intent intent = new Intent(context, SignInService.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in");
        final EditText name = new EditText(this);
        name.setHint("User name");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = name.getText().toString().trim();
                if (!TextUtils.isEmpty(userName) && pending != null) {
                    pending.onSignedIn(userName.toLowerCase(), userName);
                }
                pending = null;
                finish();
            }
        });
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pending = null;
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(name);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }
}
