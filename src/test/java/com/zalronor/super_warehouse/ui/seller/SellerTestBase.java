package com.zalronor.super_warehouse.ui.seller;

import com.zalronor.super_warehouse.net.InFlightCalls;

import org.junit.After;
import org.junit.Before;

import server.ShopServer;

/** The backend stand-in for each test, with the seed seller logged in (Seller.logIn). */
public abstract class SellerTestBase {

    protected ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start();
        Seller.logIn();
    }

    @After
    public void tearDown() throws Exception {
        InFlightCalls.stopServerWhenAnswered(server);
    }
}
