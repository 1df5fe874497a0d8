/*
 * Holds the views of three layouts in one type, with layoutVariant 0, 1 or 2 fixed by whichever
 * constructor runs. A field whose widget type differs between layouts is declared with a shared
 * supertype. Where a layout passes a nested binding, the field is declared Object. Callers must
 * therefore check layoutVariant before casting. getRoot picks the root field by variant, because
 * no single field is the root in all three layouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.FeedbackView;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class FormScrollBinding implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  /**
   * The root in variants 1 and 2, as a LinearLayout or RelativeLayout. In variant 0 it holds a
   * CheckBox, and the root is scrollView instead.
   */
  @NonNull
  public final View primaryView;

  /**
   * Object because variant 1 stores a ToolbarBinding here, variant 2 a FeedbackView and variant 0
   * a CheckBox.
   */
  @NonNull
  public final Object headerItem;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View helpSection;

  /**
   * Object because variant 0 stores an ImageTextBinding2 here, while variants 1 and 2 store an
   * EditText or a LinearLayout.
   */
  @NonNull
  public final Object contentSection;

  @NonNull
  public final TextView firstField;

  @NonNull
  public final TextView secondField;

  @NonNull
  public final View thirdField;

  /**
   * Holds a NestedScrollView in all three variants but is the root only for variant 0.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  /**
   * Variant 2 has a RelativeLayout root in primaryView; the argument order alone decides that this
   * overload is chosen.
   */
  public FormScrollBinding(@NonNull RelativeLayout primaryView, @NonNull Button submitButton,
      @NonNull TextView firstLabel, @NonNull FeedbackView headerItem,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull ClpNeedHelpTextView helpSection, @NonNull TextView fourthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull TextView secondField, @NonNull TextView thirdField,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentSection,
      @NonNull TextView fifthLabel, @NonNull TextView eighthLabel, @NonNull TextView termsText,
      @NonNull TextView firstField) {
    this.layoutVariant = 2;
    this.primaryView = primaryView;
    this.submitButton = submitButton;
    this.firstLabel = firstLabel;
    this.headerItem = headerItem;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.helpSection = helpSection;
    this.fourthLabel = fourthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.scrollView = scrollView;
    this.contentSection = contentSection;
    this.fifthLabel = fifthLabel;
    this.eighthLabel = eighthLabel;
    this.termsText = termsText;
    this.firstField = firstField;
  }

  /**
   * Variant 1 has a LinearLayout root. headerItem receives a nested ToolbarBinding rather than a
   * view.
   */
  public FormScrollBinding(@NonNull LinearLayout primaryView, @NonNull ToolbarBinding headerItem,
      @NonNull Button submitButton, @NonNull ConstraintLayout helpSection,
      @NonNull EditText contentSection, @NonNull EditText firstField,
      @NonNull EditText secondField, @NonNull ImageView thirdField,
      @NonNull NestedScrollView scrollView, @NonNull ClpTermsTextView termsText,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull ClpNeedHelpTextView fifthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull PowerSpinnerView eighthLabel) {
    this.layoutVariant = 1;
    this.primaryView = primaryView;
    this.headerItem = headerItem;
    this.submitButton = submitButton;
    this.helpSection = helpSection;
    this.contentSection = contentSection;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.scrollView = scrollView;
    this.termsText = termsText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
  }

  /**
   * Variant 0 has the NestedScrollView as its root; primaryView, headerItem and helpSection are
   * CheckBoxes here.
   */
  public FormScrollBinding(@NonNull NestedScrollView scrollView, @NonNull Button submitButton,
      @NonNull CheckBox primaryView, @NonNull CheckBox headerItem, @NonNull CheckBox helpSection,
      @NonNull ImageTextBinding2 contentSection, @NonNull ClpTermsTextView termsText,
      @NonNull ClpTermsTextView firstField, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull TextView secondField, @NonNull TextView thirdField, @NonNull TextView fifthLabel,
      @NonNull TextView eighthLabel) {
    this.layoutVariant = 0;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.primaryView = primaryView;
    this.headerItem = headerItem;
    this.helpSection = helpSection;
    this.contentSection = contentSection;
    this.termsText = termsText;
    this.firstField = firstField;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fifthLabel = fifthLabel;
    this.eighthLabel = eighthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For layoutVariant 0 this returns scrollView, not primaryView. There primaryView holds a
    // CheckBox, and casting it to LinearLayout or RelativeLayout would throw ClassCastException.
    switch (layoutVariant) {
      case 0:
        return scrollView;
      case 1:
        return (LinearLayout) primaryView;
      // Covers variant 2; the RelativeLayout cast matches that constructor's first parameter type.
      default:
        return (RelativeLayout) primaryView;
    }
  }

}
