/*
 * Inflates the scan layout and looks up its seven child views by id once, so the scan screen reads
 * them as final fields. inflate builds the view tree and hands it to bind, and bind wraps a view
 * that is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrinex.apk.R;

/**
 * View binding of the scan screen (activity_scan).
 */
public final class ScanBinding {
    public final View root;
    public final TextView textInfo;
    public final TextView txtMd5;
    public final TextView fileNameText;
    public final Button actionButton;
    public final ProgressBar progressBar;
    public final TextView textTop;
    public final ImageView image;

    /**
     * Private, so instances come only from inflate or bind. A field is null when the given view
     * has no child with that id.
     */
    private ScanBinding(View view) {
        root = view;
        textInfo = view.findViewById(R.id.textInfo);
        txtMd5 = view.findViewById(R.id.txtMd5);
        fileNameText = view.findViewById(R.id.fileNameText);
        actionButton = view.findViewById(R.id.actionButton);
        progressBar = view.findViewById(R.id.progressBar);
        textTop = view.findViewById(R.id.textTop);
        image = view.findViewById(R.id.image);
    }

    public static ScanBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must add root to a window or parent itself.
        // Without a parent, the root's layout params from the file are not applied here.
        return bind(inflater.inflate(R.layout.activity_scan, null, false));
    }

    public static ScanBinding bind(View view) {
        return new ScanBinding(view);
    }
}
