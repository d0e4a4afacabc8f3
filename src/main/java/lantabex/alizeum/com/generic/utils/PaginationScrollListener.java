package lantabex.alizeum.com.generic.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages a list in both directions: asks for more items when the last row shows while scrolling
 * down, and for earlier items when the first row shows while scrolling up.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // No request while one is loading, or every scroll event would ask again.
        if (isLoading()) return;
        // dy is 0 on layout passes, so only a real scroll pages. With no items, -1 (no visible
        // row) equals count - 1, so a downward scroll still asks for more.
        if (dy > 0 && !isLastPage() && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadMoreItems();
        } else if (dy < 0 && canScrollUp() && layoutManager.findFirstVisibleItemPosition() == 0) {
            loadPreviousItems();
        }
    }

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    protected abstract boolean canScrollUp();

    protected abstract void loadFirstItems();

    protected abstract void loadMoreItems();

    protected abstract void loadPreviousItems();
}
