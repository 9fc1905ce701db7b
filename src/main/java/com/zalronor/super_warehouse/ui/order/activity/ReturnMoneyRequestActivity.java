package com.zalronor.super_warehouse.ui.order.activity;

import android.support.v7.app.AppCompatActivity;

/***
 * 退货申请单
 */
public class ReturnMoneyRequestActivity extends AppCompatActivity {
}
