/*
 * Spinner contract that holds a list of items, reports how many there are and sends item selection
 * through a PowerSpinner listener that callers can replace.
 */
package app.spinner;

import java.util.List;

import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;

public interface SpinnerView {
    int getItemCount();

    OnSpinnerItemSelectedListener getOnSpinnerItemSelectedListener();

    void notifyItemSelected(int i);

    void setItems(List list);

    void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener onSpinnerItemSelectedListener);
}
