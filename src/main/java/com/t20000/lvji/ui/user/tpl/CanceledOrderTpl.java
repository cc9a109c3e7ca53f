package com.t20000.lvji.ui.user.tpl;

// Row for a cancelled or expired order; it shows and acts like a finished one (buy again, open the
// scenic, order details).
public class CanceledOrderTpl extends FinishedOrderTpl {
}
