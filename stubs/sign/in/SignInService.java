/*
 * Stand-in for the maker's sign-in service (not rebuilt here): a dialog that asks for a user name
 * and signs that user in locally, with no password check and no server.
 */
package sign.in;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

public class SignInService {

    public interface Callback {
        void onSignedIn(String userId, String userName);
    }

    public static void signIn(Context context, final Callback callback) {
        final EditText name = new EditText(context);
        name.setHint("User name");
        new AlertDialog.Builder(context)
                .setTitle("Sign in")
                .setView(name)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userName = name.getText().toString().trim();
                        if (!TextUtils.isEmpty(userName)) {
                            callback.onSignedIn(userName.toLowerCase(), userName);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
