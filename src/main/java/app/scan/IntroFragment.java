/*
 * A fragment that renders one intro page from four string arguments: an HTML title, an image name,
 * an HTML description and a button text. onCreate copies the arguments into fields, and
 * onCreateView then inflates the layout and shows or hides each view depending on which values are
 * present. The image is loaded with Picasso from a fixed base location plus the image name. The
 * button gets a click handler only when its text is non-empty.
 */
package app.scan;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ImageLoadedCallback;

import com.lanrinex.apk.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import listeners.ClickHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class IntroFragment extends Fragment {
    public static final int NONE = 0;
    public String title;
    public String imageUrl;
    public String description;
    public String buttonText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, all four fields stay null. That hides the title, description and
        // image, and makes the button-text check in onCreateView throw.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("param1");
            imageUrl = arguments.getString("param2");
            description = arguments.getString("param3");
            buttonText = arguments.getString("param4");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated root is kept in an ObjectRef so that the same holder can be handed to the
        // image-load callback below.
        Ref.ObjectRef resultHolder = new Ref.ObjectRef();
        resultHolder.element = inflater.inflate(R.layout.fragment_intro, container, false);
        if (title != null) {
            ((TextView) ((View) resultHolder.element).findViewById(R.id.title)).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            ((TextView) ((View) resultHolder.element).findViewById(R.id.title)).setVisibility(View.GONE);
        }
        if (description != null) {
            ((TextView) ((View) resultHolder.element).findViewById(R.id.description)).setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            ((TextView) ((View) resultHolder.element).findViewById(R.id.description)).setVisibility(View.GONE);
        }
        String imageName = imageUrl;
        // A null or empty image name hides the image view and skips the network load entirely.
        if (imageName == null || imageName.length() <= 0) {
            ((ImageView) ((View) resultHolder.element).findViewById(R.id.image)).setVisibility(View.GONE);
        } else {
            Picasso picasso = Picasso.get();
            Uri uriParse = Uri.parse("https://assets.example/bela-diri-digital/" + imageUrl);
            picasso.getClass();
            RequestCreator requestCreator = new RequestCreator(picasso, uriParse);
            requestCreator.fit();
            requestCreator.placeholder(R.drawable.bapak);
            // fit() scales the image to the view's bounds, and the placeholder drawable shows
            // until loading ends. The load callback receives this fragment and the root holder.
            requestCreator.into((ImageView) ((View) resultHolder.element).findViewById(R.id.image), new ImageLoadedCallback(this, 1, resultHolder));
        }
        String link = buttonText;
        // A null button text throws here, so param4 must always be supplied. An empty text hides
        // the button, and any other text wires the ClickHandler.
        Intrinsics.checkNotNull(link);
        if (link.length() > 0) {
            ((Button) ((View) resultHolder.element).findViewById(R.id.button)).setOnClickListener(new ClickHandler(1, this));
        } else {
            ((Button) ((View) resultHolder.element).findViewById(R.id.button)).setVisibility(View.GONE);
        }
        return (View) resultHolder.element;
    }
}
