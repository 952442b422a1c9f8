// Stand-in for HiPermission (me.weyye.hipermission): checks permissions and, from an Activity, asks for the missing ones through the Android API.
package me.weyye.hipermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private static final int REQUEST_CODE = 0x4850;
    private final Context context;
    private String title;
    private String msg;
    private int animStyle;
    private List<PermissionItem> permissions = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    /**
     * The title, message and animation style are only stored, while the real HiPermission shows
     * them in its own explanation dialog before the system prompt.
     */
    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public HiPermission animStyle(int style) {
        animStyle = style;
        return this;
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : permissions) {
            if (!granted(item.Permission)) missing.add(item.Permission);
        }
        if (missing.isEmpty()) {
            callback.onFinish();
        } else {
            request(missing.toArray(new String[0]), callback, true);
        }
    }

    public void checkSinglePermission(String permission, PermissionCallback callback) {
        if (granted(permission)) {
            callback.onGuarantee(permission, 0);
        } else {
            request(new String[]{permission}, callback, false);
        }
    }

    private void request(String[] asked, PermissionCallback callback, boolean multi) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.asked = asked;
            fragment.callback = callback;
            fragment.multi = multi;
            ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "HiPermission").commitAllowingStateLoss();
        } else {
            // Without a live Activity this stub asks nothing and reports every permission denied,
            // whereas the real library opens its own request screen from any Context.
            report(asked, new int[asked.length], callback, multi, false);
        }
    }

    private static void report(String[] asked, int[] results, PermissionCallback callback, boolean multi, boolean answered) {
        boolean all = answered;
        for (int i = 0; i < asked.length; i++) {
            boolean ok = answered && i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            if (ok) callback.onGuarantee(asked[i], i);
            else callback.onDeny(asked[i], i);
            all &= ok;
        }
        if (!multi) return;
        if (all) callback.onFinish();
        else callback.onClose();
    }

    /** Headless fragment that receives the answer of the system permission dialog. */
    public static class RequestFragment extends Fragment {
        String[] asked;
        PermissionCallback callback;
        boolean multi;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (asked == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(asked, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) return;
            report(asked, grantResults, callback, multi, grantResults.length > 0);
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
