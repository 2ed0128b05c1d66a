/*
 * Shows a privacy consent panel on top of an activity and handles its buttons. Accepting removes
 * the panel and runs the caller's follow-up, and closing only removes it. Refusing finishes the
 * activity and ends the process. Two links open web pages in WebActivity through an "url" extra.
 * The overlay container is static and is made again when show is called from another activity, so
 * later calls from the same activity add their panels to its container.
 */
package zalvaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cssw.gsds.nearme.gamecenter.R;

public class PrivacyPolicyHelper {
    /**
     * Shared by the calls from one activity; a call from another activity replaces it with a
     * container in that activity.
     */
    static FrameLayout frameLayout;

    public static void show(Activity context, Runnable runnable) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so addView below attaches it using the FrameLayout's default
        // layout params.
        final View view = inflater.inflate(R.layout.coco_privacy_policy, null,false);
        if (frameLayout== null || frameLayout.getContext()!= context) {
            frameLayout = new FrameLayout(context);
            // The overlay covers the whole content area and sits above the content that already
            // exists.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            context.addContentView(frameLayout, layoutParams);
        }
        frameLayout.addView(view);
        view.findViewById(R.id.dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Only this panel is removed; the shared container stays in place for later calls
                // to show.
                frameLayout.removeView(view);
                // A null runnable is allowed; accepting then only dismisses the panel.
                if (runnable!=null){
                    runnable.run();
                }
            }
        });
        view.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                frameLayout.removeView(view);
            }
        });

        view.findViewById(R.id.dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                //不同意,则退出当前页面
                context.finish();
                // After finish, System.exit ends the whole process at once instead of letting the
                // app keep running without the activity.
                System.exit(0);
            }
        });
        view.findViewById(R.id.navigationTo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                navigationToPP(context);
            }
        });

        view.findViewById(R.id.navigationToUser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                navigationToUser(context);
            }
        });
    }

    /**
     * Both link handlers start the same WebActivity, which reads the page address only from the
     * "url" extra.
     */
    public static void navigationToPP( Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", "https://res.company.example/app/web/privacy/v3/privacy.html?app_name=赶山夺笋&company=ExampleCompany&package_name=com.cssw.gsds.nearme.gamecenter");
        context.startActivity(intent);
    }
    public static void navigationToUser( Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", "https://res.company.example//app/common/agreement.html?app_name=赶山夺笋&company=ExampleCompany");
        context.startActivity(intent);
    }

}
