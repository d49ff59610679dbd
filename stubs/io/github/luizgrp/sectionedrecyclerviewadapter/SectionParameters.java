package io.github.luizgrp.sectionedrecyclerviewadapter;

/*
 * Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter:sectionedrecyclerviewadapter 3.x
 * (not served): SectionParameters with its builder, only the members the app calls. The app's
 * Section is its own copy (unnamed.StateSectionAdapter), which reads these fields.
 */
public class SectionParameters {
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

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
        // Footer, loading, failed and empty layouts are always null and no view is ever provided
        // here, since this builder, unlike the library's, has no setters for them.
        this.footerResourceId = null;
        this.loadingResourceId = null;
        this.failedResourceId = null;
        this.emptyResourceId = null;
        this.itemViewWillBeProvided = false;
        this.headerViewWillBeProvided = false;
        this.footerViewWillBeProvided = false;
        this.loadingViewWillBeProvided = false;
        this.failedViewWillBeProvided = false;
        this.emptyViewWillBeProvided = false;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            if (itemResourceId == null) {
                throw new IllegalArgumentException("Either itemResourceId or itemViewWillBeProvided must be set");
            }
            return new SectionParameters(this);
        }
    }
}
