/*
 * Holds the views of several small layouts and two login panels in one type, with the int variant
 * telling which set of fields is filled. The four-slot constructor switches on the variant and
 * casts each slot into that variant's named fields. Every other field stays null, so a caller must
 * read only the fields of the variant it built. The two long constructors fill the login panel
 * fields and fix the variant at 0 or 1. bind() looks up the nav bar include's three views and
 * returns variant 2 with back, body and extra set.
 */
package app.billing.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;

import com.belvavex.clp_revamp.R;
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView;

/**
 * One binding type shared by many small layouts: a root and four views (or nested bindings), told
 * apart by variant. Each layout's callers know its views by their own names; the constructor fills
 * the names of the given variant and leaves the others null. The two long constructors are the
 * login panels, bind() the nav bar include.
 */
public final class LoginLandingBinding implements ViewBinding {
    public final View root;
    /**
     * Fixed at construction. 0 and 1 come from the long constructors, 2 from bind(), and any other
     * value from the caller of the four-slot constructor.
     */
    public final int variant;

    // nav bar include (bind) and variant 14
    public Object back;
    /**
     * Set only by bind(), which puts the back tap area here; no constructor case fills it.
     */
    public Object body;
    public Object content;
    public Object extra;
    /**
     * Kept as Object because variant 14 fills it from the fourth slot, 23 from the second and 25
     * from the first, each without a cast.
     */
    public Object header;
    // 5, 13, 17, 21
    public View button;
    public View closeImage;
    public ClpProjectNoTextView projectNoView;
    public TextView messageText;
    // 16, 21
    public ToolbarBinding toolbar;
    public View btnUpdate;
    public View etPrimaryEmail;
    /**
     * In variant 21 this and etPrimaryEmail are the same object, and the EditText cast throws if
     * the third slot holds another kind of view.
     */
    public EditText emailEdit;
    public TextView tvPrimaryEmailErrorTip;
    // 24
    public View actionButton;
    public View feedbackView;
    public View linkText;
    // 13
    public View bookPicture;
    public View backRoot;
    public View projectNoText;
    // 19
    public RecyclerView recyclerView;
    public View closeButton;
    public View confirmButton;
    public PaginationIndicatorView pageControl;
    // 25
    public View firstText;
    public View thirdText;
    // 16
    public Button applyBtn;
    public TextView dateSpinner;
    public TextView transactionTypeSpinner;
    // 6, 7
    public View positiveView;
    public View negativeView;
    public View messageView;
    public View titleView;
    // 23
    public View secondaryButton;
    public View primaryButton;
    public ClpNeedHelpTextView helpText;
    // 17
    public View navHeader;
    public View emailLabel;
    public View resendEmailTv;
    // login landing panel
    public Button personalTab;
    public Button businessTab;
    public View personalIndicator;
    public View businessIndicator;
    public View personalContent;
    public View businessContent;
    // login panel
    public TextView bulletTwo;
    public View businessLoginButton;
    public View emailLoginButton;
    public View facebookLoginButton;
    public TextView forgotPasswordButton;
    public View iAmSmartButton;

    /**
     * Each cast throws ClassCastException when a slot holds the wrong type. A null slot passes the
     * cast and leaves its field null.
     */
    public LoginLandingBinding(View root, Object first, Object second, Object third, Object fourth, int variant) {
        this.root = root;
        this.variant = variant;
        switch (variant) {
            case 5:
                button = (View) first;
                closeImage = (View) second;
                projectNoView = (ClpProjectNoTextView) third;
                messageText = (TextView) fourth;
                break;
            case 6:
            case 7:
                positiveView = (View) first;
                negativeView = (View) second;
                messageView = (View) third;
                titleView = (View) fourth;
                break;
            case 13:
                button = (View) first;
                bookPicture = (View) second;
                backRoot = (View) third;
                projectNoText = (View) fourth;
                break;
            // Stores the four slots as given without casts, so views and nested bindings alike are
            // accepted.
            case 14:
                back = first;
                content = second;
                extra = third;
                header = fourth;
                break;
            case 16:
                applyBtn = (Button) first;
                toolbar = (ToolbarBinding) second;
                dateSpinner = (TextView) third;
                transactionTypeSpinner = (TextView) fourth;
                break;
            case 17:
                navHeader = (View) first;
                button = (View) second;
                emailLabel = (View) third;
                resendEmailTv = (View) fourth;
                break;
            case 19:
                recyclerView = (RecyclerView) first;
                closeButton = (View) second;
                confirmButton = (View) third;
                pageControl = (PaginationIndicatorView) fourth;
                break;
            // The second slot is published under two names, btnUpdate and button, and the third
            // under etPrimaryEmail and emailEdit.
            case 21:
                toolbar = (ToolbarBinding) first;
                btnUpdate = (View) second;
                button = btnUpdate;
                etPrimaryEmail = (View) third;
                emailEdit = (EditText) third;
                tvPrimaryEmailErrorTip = (TextView) fourth;
                break;
            case 23:
                secondaryButton = (View) first;
                header = second;
                primaryButton = (View) third;
                helpText = (ClpNeedHelpTextView) fourth;
                break;
            // Only three slots are read here; the third argument is ignored, as it is for variant
            // 25.
            case 24:
                actionButton = (View) first;
                feedbackView = (View) second;
                linkText = (View) fourth;
                break;
            case 25:
                header = first;
                firstText = (View) second;
                thirdText = (View) fourth;
                break;
            // Any variant without a case, including the 2 that bind() passes, ends here with every
            // named field still null.
            default:
                break;
        }
    }

    /** The login landing panel: the six link buttons are only checked for, the tabs switch the panels. */
    public LoginLandingBinding(View root, Button firstLinkButton, Button secondLinkButton, Button thirdLinkButton,
                               Button fourthLinkButton, Button fifthLinkButton, Button sixthLinkButton,
                               Button businessLoginButton, View firstIndicator, View firstContentLayout,
                               View secondContentLayout, Button personalLoginButton, View secondIndicator) {
        // Pairs the first indicator and first content layout with the business tab, and the second
        // ones with the personal tab; variant 0 marks this layout.
        this.root = root;
        this.variant = 0;
        this.businessTab = businessLoginButton;
        this.businessIndicator = firstIndicator;
        this.businessContent = firstContentLayout;
        this.personalContent = secondContentLayout;
        this.personalTab = personalLoginButton;
        this.personalIndicator = secondIndicator;
    }

    /** The login panel; the views the panel switches keep their names. */
    public LoginLandingBinding(View root, TextView bulletOne, TextView bulletTwo, View businessLoginButton,
                               View emailLoginButton, View facebookLoginButton, TextView forgotPasswordButton,
                               View iAmSmartButton, View firstIndicator, View businessLoginSubmitButton,
                               View firstPanel, View usernameLoginButton, View secondPanel, View mobileLoginButton,
                               View businessPasswordInput, View personalLoginButton, View rememberMeCheckBox,
                               View secondIndicator, View signUpButton, View skipButton, View businessUsernameInput,
                               View weChatLoginButton) {
        // Only six of the twenty-one views are kept, under their parameter names. Both panels and
        // both indicators are not stored, and variant 1 marks this layout.
        this.root = root;
        this.variant = 1;
        this.bulletTwo = bulletTwo;
        this.businessLoginButton = businessLoginButton;
        this.emailLoginButton = emailLoginButton;
        this.facebookLoginButton = facebookLoginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.iAmSmartButton = iAmSmartButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The nav bar include: back the arrow, body the back tap area, extra the title. */
    public static LoginLandingBinding bind(View view) {
        // id always holds the id of the lookup just tried, so the exception names the missing
        // view. For example, if backBtn and backRoot are found but titleTv is absent, the message
        // names titleTv.
        int id = R.id.backBtn;
        View back = ViewBindings.findChildViewById(view, id);
        if (back != null) {
            id = R.id.backRoot;
            View body = ViewBindings.findChildViewById(view, id);
            if (body != null) {
                id = R.id.titleTv;
                View title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // Variant 2 has no case, so the constructor leaves every named field null, and
                    // only the three found views are set after it.
                    LoginLandingBinding binding = new LoginLandingBinding(view, null, null, null, null, 2);
                    binding.back = back;
                    binding.body = body;
                    binding.extra = title;
                    return binding;
                }
            }
        }
        // Reached from any of the three failed lookups. getResourceName turns the stored id into
        // the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
