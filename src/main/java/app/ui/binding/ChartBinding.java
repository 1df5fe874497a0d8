/*
 * One binding type holds the views of eight different layouts, told apart by layoutVariant 0 to 7,
 * which each constructor hard-codes. The same field holds a different widget type in each layout,
 * so most fields are declared as View, or Object, and callers must cast according to
 * layoutVariant. Java selects the constructor from the static argument types, so parameter order
 * is what decides the variant. getRoot reads layoutVariant to decide which stored field is that
 * layout's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView;
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent;
import com.belvavex.clp_revamp.modules.fit.view.RangeSeekBarView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.skydoves.powerspinner.PowerSpinnerView;

public final class ChartBinding implements ViewBinding {
  // Identifies which of the layouts sharing this binding it was created for.
  public final int layoutVariant;

  /**
   * Typed LinearLayout because every constructor receives a LinearLayout here. It is the root for
   * variants 1, 3 and 7 and a child view in the others.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * The root for variants 0, 2, 4, 5 and 6, where it is a RelativeLayout, ConstraintLayout or
   * LinearLayoutCompat. In variants 1, 3 and 7 it holds an EditText, Button or CheckBox instead.
   */
  @NonNull
  public final View firstElement;

  @NonNull
  public final View thirdElement;

  @NonNull
  public final View fourthElement;

  @NonNull
  public final View ninthElement;

  /**
   * Declared Object rather than View because variant 5 stores an IncludedLayoutBinding here, which
   * is a binding wrapper and not a View. Other variants store views such as a PowerSpinnerView,
   * TextView or LinearLayout.
   */
  @NonNull
  public final Object fifthElement;

  /**
   * Every constructor passes a TextView or a TextView subclass here, so unlike its neighbours this
   * field keeps a concrete widget type.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final View secondElement;

  @NonNull
  public final View sixthElement;

  @NonNull
  public final View seventhElement;

  @NonNull
  public final View eighthElement;

  @NonNull
  public final View tenthElement;

  /**
   * Variant 1 uses EditTexts and a PowerSpinnerView as children, with container as the root.
   */
  public ChartBinding(@NonNull LinearLayout container, @NonNull EditText firstElement,
      @NonNull EditText secondElement, @NonNull View tenthElement,
      @NonNull EditText thirdElement, @NonNull EditText fourthElement,
      @NonNull PowerSpinnerView fifthElement, @NonNull TextView labelText,
      @NonNull TextView sixthElement, @NonNull TextView seventhElement,
      @NonNull TextView eighthElement, @NonNull TextView ninthElement) {
    this.layoutVariant = 1;
    this.container = container;
    this.firstElement = firstElement;
    this.secondElement = secondElement;
    this.tenthElement = tenthElement;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.sixthElement = sixthElement;
    this.seventhElement = seventhElement;
    this.eighthElement = eighthElement;
    this.ninthElement = ninthElement;
  }

  /**
   * Variant 4 carries a LineChart and variant 2 below carries a BarChart. The two signatures
   * differ only in the types at the second and third positions. Swapping the ImageView and the
   * chart argument either selects the other variant or fails to compile if no overload matches.
   */
  public ChartBinding(@NonNull ConstraintLayout firstElement, @NonNull ImageView seventhElement,
      @NonNull LineChart secondElement, @NonNull LinearLayout container,
      @NonNull RangeSeekBarView thirdElement, @NonNull TextView fourthElement,
      @NonNull TextView fifthElement, @NonNull TextView labelText, @NonNull View tenthElement,
      @NonNull View sixthElement, @NonNull View eighthElement, @NonNull View ninthElement) {
    this.layoutVariant = 4;
    this.firstElement = firstElement;
    this.seventhElement = seventhElement;
    this.secondElement = secondElement;
    this.container = container;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.tenthElement = tenthElement;
    this.sixthElement = sixthElement;
    this.eighthElement = eighthElement;
    this.ninthElement = ninthElement;
  }

  public ChartBinding(@NonNull ConstraintLayout firstElement, @NonNull BarChart secondElement,
      @NonNull ImageView seventhElement, @NonNull LinearLayout container,
      @NonNull RangeSeekBarView thirdElement, @NonNull TextView fourthElement,
      @NonNull TextView fifthElement, @NonNull TextView labelText, @NonNull View tenthElement,
      @NonNull View sixthElement, @NonNull View eighthElement, @NonNull View ninthElement) {
    this.layoutVariant = 2;
    this.firstElement = firstElement;
    this.secondElement = secondElement;
    this.seventhElement = seventhElement;
    this.container = container;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.tenthElement = tenthElement;
    this.sixthElement = sixthElement;
    this.eighthElement = eighthElement;
    this.ninthElement = ninthElement;
  }

  /**
   * Variant 0 has a RelativeLayout root in firstElement, with mostly terms text views as children.
   */
  public ChartBinding(@NonNull RelativeLayout firstElement,
      @NonNull ClpTermsTextView secondElement, @NonNull ClpTermsTextView thirdElement,
      @NonNull ImageView seventhElement, @NonNull ImageView eighthElement,
      @NonNull LinearLayout container, @NonNull LinearLayout ninthElement,
      @NonNull ClpTermsTextView fourthElement, @NonNull ClpTermsTextView fifthElement,
      @NonNull View tenthElement, @NonNull ClpTermsTextView labelText,
      @NonNull ClpTermsTextView sixthElement) {
    this.layoutVariant = 0;
    this.firstElement = firstElement;
    this.secondElement = secondElement;
    this.thirdElement = thirdElement;
    this.seventhElement = seventhElement;
    this.eighthElement = eighthElement;
    this.container = container;
    this.ninthElement = ninthElement;
    this.fourthElement = fourthElement;
    this.fifthElement = fifthElement;
    this.tenthElement = tenthElement;
    this.labelText = labelText;
    this.sixthElement = sixthElement;
  }

  /**
   * Variant 5 has a LinearLayoutCompat root. fifthElement receives a nested IncludedLayoutBinding
   * rather than a view.
   */
  public ChartBinding(@NonNull LinearLayoutCompat firstElement,
      @NonNull ConstraintLayout secondElement, @NonNull TextView thirdElement,
      @NonNull NavHeaderComponent fourthElement, @NonNull LinearLayout container,
      @NonNull IncludedLayoutBinding fifthElement, @NonNull ClpNeedHelpTextView labelText,
      @NonNull NestedScrollView sixthElement, @NonNull Button seventhElement,
      @NonNull TextView eighthElement, @NonNull CheckBox ninthElement,
      @NonNull TextView tenthElement) {
    this.layoutVariant = 5;
    this.firstElement = firstElement;
    this.secondElement = secondElement;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.container = container;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.sixthElement = sixthElement;
    this.seventhElement = seventhElement;
    this.eighthElement = eighthElement;
    this.ninthElement = ninthElement;
    this.tenthElement = tenthElement;
  }

  /**
   * Variant 6 has a ConstraintLayout root in firstElement; ninthElement and container are both
   * LinearLayouts here.
   */
  public ChartBinding(@NonNull ConstraintLayout firstElement, @NonNull LinearLayout container,
      @NonNull TextView secondElement, @NonNull LinearLayout ninthElement,
      @NonNull TextView thirdElement, @NonNull FrameLayout fourthElement,
      @NonNull LinearLayout fifthElement, @NonNull TextView labelText,
      @NonNull LinearLayout sixthElement, @NonNull LinearLayout seventhElement,
      @NonNull TextView eighthElement, @NonNull TextView tenthElement) {
    this.layoutVariant = 6;
    this.firstElement = firstElement;
    this.container = container;
    this.secondElement = secondElement;
    this.ninthElement = ninthElement;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.sixthElement = sixthElement;
    this.seventhElement = seventhElement;
    this.eighthElement = eighthElement;
    this.tenthElement = tenthElement;
  }

  /**
   * Variant 3 uses container as the root; firstElement is a Button, not a layout.
   */
  public ChartBinding(@NonNull LinearLayout container, @NonNull Button firstElement,
      @NonNull CheckBox thirdElement, @NonNull ConstraintLayout fourthElement,
      @NonNull LinearLayout ninthElement, @NonNull LinearLayout fifthElement,
      @NonNull TextView labelText, @NonNull ClpTermsTextView secondElement,
      @NonNull TextView sixthElement, @NonNull ClpNeedHelpTextView seventhElement,
      @NonNull TextView eighthElement, @NonNull TextView tenthElement) {
    this.layoutVariant = 3;
    this.container = container;
    this.firstElement = firstElement;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.ninthElement = ninthElement;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.secondElement = secondElement;
    this.sixthElement = sixthElement;
    this.seventhElement = seventhElement;
    this.eighthElement = eighthElement;
    this.tenthElement = tenthElement;
  }

  /**
   * Variant 7 uses container as the root and is reached in getRoot only through the default
   * branch.
   */
  public ChartBinding(@NonNull LinearLayout container, @NonNull CheckBox firstElement,
      @NonNull CheckBox secondElement, @NonNull Button thirdElement,
      @NonNull TextView fourthElement, @NonNull EditText fifthElement,
      @NonNull TextView labelText, @NonNull EditText sixthElement,
      @NonNull NavHeaderComponent seventhElement, @NonNull PowerSpinnerView eighthElement,
      @NonNull EditText ninthElement, @NonNull ClpNeedHelpTextView tenthElement) {
    this.layoutVariant = 7;
    this.container = container;
    this.firstElement = firstElement;
    this.secondElement = secondElement;
    this.thirdElement = thirdElement;
    this.fourthElement = fourthElement;
    this.fifthElement = fifthElement;
    this.labelText = labelText;
    this.sixthElement = sixthElement;
    this.seventhElement = seventhElement;
    this.eighthElement = eighthElement;
    this.ninthElement = ninthElement;
    this.tenthElement = tenthElement;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For example, the BarChart constructor sets layoutVariant to 2, so this switch returns
    // firstElement cast to ConstraintLayout, which is the first argument that constructor
    // received.
    switch (layoutVariant) {
      case 0:
        // Each cast throws ClassCastException if the constructor for that variant stored a
        // different type in firstElement. The casts here match the first parameter types of the
        // corresponding constructors.
        return (RelativeLayout) firstElement;
      case 1:
        return container;
      case 2:
        return (ConstraintLayout) firstElement;
      case 3:
        return container;
      case 4:
        return (ConstraintLayout) firstElement;
      case 5:
        return (LinearLayoutCompat) firstElement;
      case 6:
        return (ConstraintLayout) firstElement;
      // layoutVariant is final and only constructors set it, to values 0 through 7, so only
      // variant 7 reaches this branch and gets container back.
      default:
        return container;
    }
  }

}
