/*
 * Holds the views of one of several screen layouts in nine shared Object slots plus a ViewGroup
 * root. Each typed constructor stores its layout's views in its own slot arrangement and stamps a
 * variant number, and getRoot uses that number to pick and cast the slot that is the root. Code
 * that reads a slot must cast it to the type the matching constructor stored. The static bind
 * looks up the child views of the variant-0 layout by resource id and builds that variant, or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import com.belvavex.clp_revamp.modules.home.components.ButtonView;
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput;
import com.skydoves.powerspinner.PowerSpinnerView;

import com.google.firebase.encoders.ObjectEncoder;
import app.log.MultiHolder;

public final class FormViewBinding2 implements ViewBinding {
    public final Object action;
    public final Object field;
    public final Object footer;
    public final Object header;
    public final Object input;
    public final ViewGroup root;
    // Selects which layout this binding holds and which field is its root view
    public final int variant;
    public final Object spinner;
    public final Object subtitle;
    public final Object title;

    /**
     * Variant 5, with a ConstraintLayout root, which getRoot returns for 5.
     */
    public FormViewBinding2(ConstraintLayout root, TextView label, EditText input, TextView motive, ImageView yearLabel, ImageView codeLabel, EditText yearField, PowerSpinnerView codeSpinner, ConstraintLayout yearSpinner) {
        this.variant = 5;
        this.root = root;
        this.title = label;
        this.input = input;
        this.subtitle = motive;
        this.header = yearLabel;
        this.footer = codeLabel;
        this.field = yearField;
        this.spinner = codeSpinner;
        this.action = yearSpinner;
    }

    /**
     * Variant 1; the root is a LinearLayoutCompat, the only variant that getRoot casts to that
     * type.
     */
    public FormViewBinding2(LinearLayoutCompat root, EditText company, TextView accountDisplay, EditText passwordField, TextView descriptionDisplay, EditText emailField, TextView sscDisplay, PowerSpinnerView disconnectionSpinner, PowerSpinnerView tariffSpinner) {
        this.variant = 1;
        this.root = root;
        this.input = company;
        this.title = accountDisplay;
        this.field = passwordField;
        this.subtitle = descriptionDisplay;
        this.footer = emailField;
        this.header = sscDisplay;
        this.spinner = disconnectionSpinner;
        this.action = tariffSpinner;
    }

    /**
     * Variant 12, with a LinearLayout root; the spinner slot holds a ConsumptionSection rather
     * than a spinner view.
     */
    public FormViewBinding2(LinearLayout root, TextView name, TextView label, TextView pin, TextView amount, ClpNeedHelpTextView needHelpText, TextView linkText, Button header, ConsumptionSection emailLayout) {
        this.variant = 12;
        this.root = root;
        this.title = name;
        this.subtitle = label;
        this.header = pin;
        this.footer = amount;
        this.input = needHelpText;
        this.action = linkText;
        this.field = header;
        this.spinner = emailLayout;
    }

    /**
     * Variant 2: root receives a ConstraintLayout, but getRoot returns footer, the LinearLayout
     * passed first.
     */
    public FormViewBinding2(LinearLayout footer, ConstraintLayout root, ImageView icon, LinearLayout toggleContainer, Switch firstSwitch, Switch secondSwitch, TextView titleText, TextView subtitleText, TextView headerText) {
        this.variant = 2;
        this.footer = footer;
        this.root = root;
        this.action = icon;
        this.input = toggleContainer;
        this.field = firstSwitch;
        this.spinner = secondSwitch;
        this.title = titleText;
        this.subtitle = subtitleText;
        this.header = headerText;
    }

    /**
     * Variant 0: the arrangement bind produces, with title, subtitle and header as text views,
     * input and field as edit texts, and spinner as the PowerSpinnerView.
     */
    public FormViewBinding2(ConstraintLayout root, TextView titleText, TextView subtitleText, TextView tabFaq, TextView footerText, EditText inputField, PowerSpinnerView spinnerView, TextView icon, EditText txt) {
        this.variant = 0;
        this.root = root;
        this.title = titleText;
        this.subtitle = subtitleText;
        this.header = tabFaq;
        this.footer = footerText;
        this.input = inputField;
        this.spinner = spinnerView;
        this.action = icon;
        this.field = txt;
    }

    /**
     * Variant 9: header, footer, action, input, field and spinner receive nested bindings rather
     * than views, so readers must cast them to those binding types.
     */
    public FormViewBinding2(RelativeLayout root, TextView greetingTextView, ToolbarBinding greetingLayout, FourViewBinding subtitleTextView, TextView subtitleLayout, RecyclerListBinding3 adviceList, RecyclerListBinding3 benefitsList, RecyclerListBinding3 contactList, FourViewBinding reportsList) {
        this.variant = 9;
        this.root = root;
        this.title = greetingTextView;
        this.header = greetingLayout;
        this.footer = subtitleTextView;
        this.subtitle = subtitleLayout;
        this.action = adviceList;
        this.input = benefitsList;
        this.field = contactList;
        this.spinner = reportsList;
    }

    /**
     * Variant 13, which getRoot handles in its default branch. Several slots hold non-view
     * objects, such as the MultiHolder in subtitle and the ObjectEncoder in footer.
     */
    public FormViewBinding2(LinearLayout root, MultiHolder cancellationValueText, TextView cancellationTextView, NavHeaderComponent companyValueText, ObjectEncoder companyTextView, ClpNeedHelpTextView cancellationValueText2, Button cancellationTextView2, LayoutVariantBinding companyValueText2, ConsumptionSection siteTextView) {
        this.variant = 13;
        this.root = root;
        this.subtitle = cancellationValueText;
        this.title = cancellationTextView;
        this.header = companyValueText;
        this.footer = companyTextView;
        this.action = cancellationValueText2;
        this.input = cancellationTextView2;
        this.field = companyValueText2;
        this.spinner = siteTextView;
    }

    /**
     * Variant 11: getRoot returns header, the LinearLayout, not the ConstraintLayout stored as
     * root. input holds another FormViewBinding2.
     */
    public FormViewBinding2(LinearLayout header, ConstraintLayout main, Button get, ImageView get2, FormViewBinding2 get3, TextView form, ScreenVariantBinding formSection, ScrollFormBinding concertSection, TextView concertDetailSection) {
        this.variant = 11;
        this.header = header;
        this.root = main;
        this.footer = get;
        this.action = get2;
        this.input = get3;
        this.title = form;
        this.field = formSection;
        this.spinner = concertSection;
        this.subtitle = concertDetailSection;
    }

    /**
     * Variant 10, the only one whose root is a ScrollView.
     */
    public FormViewBinding2(ScrollView root, ButtonView btnAddPet, Button unitNumberEditText, ButtonView needHelpButton, TextView titleText, TextView projectNoText, TextView termsText, TextView footerText, TextView installColor) {
        this.variant = 10;
        this.root = root;
        this.input = btnAddPet;
        this.field = unitNumberEditText;
        this.spinner = needHelpButton;
        this.title = titleText;
        this.subtitle = projectNoText;
        this.header = termsText;
        this.footer = footerText;
        this.action = installColor;
    }

    /**
     * Variant 7, with a LinearLayout root; header holds the CLPTextInput.
     */
    public FormViewBinding2(LinearLayout root, CLPTextInput main, NavHeaderComponent get, ClpNeedHelpTextView get2, EditText get3, TextView form, TextView formSection, EditText concertSection, Button concertDetailSection) {
        this.variant = 7;
        this.root = root;
        this.header = main;
        this.footer = get;
        this.action = get2;
        this.input = get3;
        this.title = form;
        this.subtitle = formSection;
        this.field = concertSection;
        this.spinner = concertDetailSection;
    }

    /**
     * The caller chooses the variant, and the root must match what getRoot casts to for that
     * number: for example, 3 needs a ConstraintLayout and 10 a ScrollView. A mismatch is not
     * caught here but throws ClassCastException when getRoot runs.
     */
    public FormViewBinding2(ViewGroup root, Object title, Object subtitle, Object buttonsBottom, Object versionTextView, Object btnLanguage, Object btnContact, View przyciskLogin, Object btnSignup, int variant) {
        this.variant = variant;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.header = buttonsBottom;
        this.footer = versionTextView;
        this.action = btnLanguage;
        this.input = btnContact;
        this.field = przyciskLogin;
        this.spinner = btnSignup;
    }

    /**
     * For 2 and 11 the root comes from footer and header; every other case reads root. Cases 3, 4,
     * 6 and 8 are reached only through the general constructor, and 13 or any number without a
     * case falls to the LinearLayout cast.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (LinearLayoutCompat) this.root;
            case 2:
                return (LinearLayout) this.footer;
            case 3:
                return (ConstraintLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (LinearLayout) this.root;
            case 7:
                return (LinearLayout) this.root;
            case 8:
                return (LinearLayout) this.root;
            case 9:
                return (RelativeLayout) this.root;
            case 10:
                return (ScrollView) this.root;
            case 11:
                return (LinearLayout) this.header;
            case 12:
                return (LinearLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * id is set before each lookup, so at the throw it holds the id that failed: if the view for
     * 2131362464 is absent, the message names 2131362464. The ten lookups run in a fixed order and
     * stop at the first miss, and rootView is cast to ConstraintLayout only after all of them
     * succeed.
     */
    public static FormViewBinding2 bind(View rootView) {
        int id = 2131362450;
        // This view must exist but is not stored in the binding, as is the view for 2131363464
        // further down.
        if ((TextView) ViewBindings.findChildViewById(rootView, 2131362450) != null) {
            id = 2131362461;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362461);
            if (titleView != null) {
                id = 2131362464;
                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362464);
                if (subtitleView != null) {
                    id = 2131362760;
                    TextView headerView = (TextView) ViewBindings.findChildViewById(rootView, 2131362760);
                    if (headerView != null) {
                        id = 2131363464;
                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131363464) != null) {
                            id = 2131363507;
                            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, 2131363507);
                            if (footerView != null) {
                                id = 2131363508;
                                EditText inputView = (EditText) ViewBindings.findChildViewById(rootView, 2131363508);
                                if (inputView != null) {
                                    id = 2131363520;
                                    PowerSpinnerView spinnerView = (PowerSpinnerView) ViewBindings.findChildViewById(rootView, 2131363520);
                                    if (spinnerView != null) {
                                        id = 2131363522;
                                        TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, 2131363522);
                                        if (actionView != null) {
                                            id = 2131363598;
                                            EditText fieldView = (EditText) ViewBindings.findChildViewById(rootView, 2131363598);
                                            if (fieldView != null) {
                                                return new FormViewBinding2((ConstraintLayout) rootView, titleView, subtitleView, headerView, footerView, inputView, spinnerView, actionView, fieldView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; the resource name of the failing id is
        // appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
