package co.jalralin.e_situ.ui.recycler.adapter.delegat.base;

/**
 * Delegate base that keeps the view type given at construction.
 */
public abstract class AbsAdapterDelegate<T> implements AdapterDelegate<T> {

    private final int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }
}
