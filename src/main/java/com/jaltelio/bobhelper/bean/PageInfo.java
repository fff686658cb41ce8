/*
 * Holds one page of a paged list: the page size, a more-data flag and the records as a raw JSON
 * array string that callers parse themselves.
 */
package com.jaltelio.bobhelper.bean;

/**
 * 分页列表数据
 */
public class PageInfo {

    // 默认页码
    public static final int DEFAULT_PAGE_INDEX = 1;
    // 是否有更多
    public static final int MORE_YES = 1;
    /**
     * hasMore is a plain int compared against MORE_YES and MORE_NO. Any value other than 1 does
     * not equal MORE_YES.
     */
    public static final int MORE_NO = 0;
    // 默认一页显示20条数据
    public static final int DEFAULT_PAGE_SIZE = 20;
    // 每页的尺寸
    private int pageSize;
    // 数据出错默认值为0当做没有更多处理
    private int hasMore = MORE_NO;
    // 记录列表的json数组串
    private String recordList;

    public int getHasMore() {
        return hasMore;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the JSON text untouched, or null if it was never set.
     */
    public String getRecordList() {
        return recordList;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecordList(String recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        return "PageInfo [hasMore=" + hasMore + ", pageSize=" + pageSize + ", recordList=" + recordList + "]";
    }

}
