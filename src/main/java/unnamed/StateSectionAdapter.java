/*
 * Base for a section whose rows depend on a load state. The constructor copies the layout ids and
 * the view-provided flags from SectionParameters and derives from them whether a header and a
 * footer row exist. getItemCount adds those optional rows to the content rows: the real item count
 * when LOADED, and a single placeholder row in any other state. In the LOADED state it reads items
 * from NearestServicesSection, so the instance must be of that type. Subclasses implement bindItem
 * and may override the onHolderBound hook.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

public abstract class StateSectionAdapter {
   /**
    * Starts as LOADED, so the item list is counted from the first getItemCount call.
    */
   public LoadState state = LoadState.LOADED;
   public boolean visible;
   public final Integer itemResourceId;
   public final Integer headerResourceId;
   public final Integer footerResourceId;
   public final Integer loadingResourceId;
   public final Integer failedResourceId;
   public final Integer emptyResourceId;
   public final boolean itemViewWillBeProvided;
   public final boolean headerViewWillBeProvided;
   public final boolean footerViewWillBeProvided;
   public final boolean loadingViewWillBeProvided;
   public final boolean failedViewWillBeProvided;
   public final boolean emptyViewWillBeProvided;
   public boolean hasHeader;
   public boolean hasFooter;

   public StateSectionAdapter(SectionParameters parameters) {
      this.visible = true;
      this.itemResourceId = parameters.itemResourceId;
      this.headerResourceId = parameters.headerResourceId;
      this.footerResourceId = parameters.footerResourceId;
      this.loadingResourceId = parameters.loadingResourceId;
      this.failedResourceId = parameters.failedResourceId;
      this.emptyResourceId = parameters.emptyResourceId;
      this.itemViewWillBeProvided = parameters.itemViewWillBeProvided;
      this.headerViewWillBeProvided = parameters.headerViewWillBeProvided;
      this.footerViewWillBeProvided = parameters.footerViewWillBeProvided;
      this.loadingViewWillBeProvided = parameters.loadingViewWillBeProvided;
      this.failedViewWillBeProvided = parameters.failedViewWillBeProvided;
      this.emptyViewWillBeProvided = parameters.emptyViewWillBeProvided;
      // A header row exists when either a header layout id is given or the header view will be
      // provided; the footer follows the same rule.
      this.hasHeader = this.headerResourceId != null || this.headerViewWillBeProvided;
      this.hasFooter = this.footerResourceId != null || this.footerViewWillBeProvided;
   }

   public final int getItemCount() {
      int count;
      switch(this.state) {
      case LOADED:
         count = ((NearestServicesSection)this).items.size();
         break;
      case LOADING:
      case FAILED:
      case EMPTY:
         // Loading, failed and empty each show one placeholder row in place of the items.
         count = 1;
         break;
      default:
         // Cannot be reached for a non-null state; a null state makes the switch itself throw a
         // NullPointerException.
         throw new IllegalStateException("Invalid state");
      }

      // Example: LOADED with 3 items, a header and no footer gives 3 + 1 + 0 = 4; EMPTY with both
      // header and footer gives 1 + 1 + 1 = 3.
      return count + (this.hasHeader ? 1 : 0) + (this.hasFooter ? 1 : 0);
   }

   /**
    * Hook with an empty default; subclasses override it to act when a holder is bound.
    */
   public void onHolderBound(RecyclerView.ViewHolder holder) {
   }

   public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

   public enum LoadState {
      LOADING,
      LOADED,
      FAILED,
      EMPTY
   }
}
