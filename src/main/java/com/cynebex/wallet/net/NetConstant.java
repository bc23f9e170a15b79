/*
 * Supplies the page size sent as limit by MineFactory's paged list queries.
 */
package com.cynebex.wallet.net;

public interface NetConstant {

    public static final int LIMIT = 10; //默认每页的数量
}
