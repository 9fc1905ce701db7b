// Part of the shop backend stand-in (see ShopServer): the list of endpoint areas. An area is a class
// with a static register(ShopServer) that routes each of its ApiPath constants to a handler method.
// To add an endpoint: add server.route(ApiPath.X, Area::method) and the method to its area class;
// for a new area, write the class and add its register line here.
package server;

final class Routes {

    static void registerAll(ShopServer server) {
        StartupApi.register(server);
        ImApi.register(server);
        LiveSupplyApi.register(server);
        MineSocialApi.register(server);
        SellerApi.register(server);
        HomeGoodsApi.register(server);
        HomeShellApi.register(server);
        OrderApi.register(server);
        MineAccountApi.register(server);
    }
}
