/*
 * Creates each requested ViewModel by asking the KoinScope for the class and factory producer held
 * in the ViewModelDelegate.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.KoinScope;

/**
 * Factory that delegates {@link ViewModel} construction to a {@link KoinScope}. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final KoinScope creator;
    public final ViewModelDelegate args;
    public ViewModelFactory(KoinScope creator, ViewModelDelegate args) {
        this.creator = creator;
        this.args = args;
    }
    @Override
    public final ViewModel create(Class modelClass) {
        // The cast requires the scope to return a ViewModel, otherwise ClassCastException is
        // thrown here.
        return (ViewModel) creator.get(args.viewModelClass, args.factoryProducer);
    }
}
