/*
 * Page side of the ZENXWallet bridge (app.wallet.ui.WalletJsBridge), injected by HubWebViewClient
 * on the hub's pages. It gives the page an Ethereum provider, window.ethereum: request() hands each
 * call to ZENXWallet.request(id, method, params JSON) and returns a promise that settles when the
 * app calls window.__zxWalletResolve(id, error, result); the app's window.__zxWalletEvent(name,
 * data) calls reach the listeners added with on(). window.__zxWallet keeps a second injection out.
 */
(function () {
  if (window.__zxWallet) return;
  var bridge = window.ZENXWallet;
  var pending = {};
  var listeners = {};
  var prefix = Date.now().toString(36) + '-';
  var seq = 0;
  var state = {};
  try { state = JSON.parse(bridge.state()); } catch (e) {}

  var provider = {
    chainId: state.chainId || null,
    selectedAddress: (state.accounts && state.accounts[0]) || null,
    request: function (args) {
      return new Promise(function (resolve, reject) {
        var id = prefix + (++seq);
        pending[id] = { resolve: resolve, reject: reject };
        bridge.request(id, String(args.method), JSON.stringify(args.params || []));
      });
    },
    on: function (name, listener) {
      (listeners[name] = listeners[name] || []).push(listener);
      return provider;
    },
    removeListener: function (name, listener) {
      var list = listeners[name] || [];
      var i = list.indexOf(listener);
      if (i >= 0) list.splice(i, 1);
      return provider;
    }
  };

  window.__zxWalletResolve = function (id, error, result) {
    var p = pending[id];
    if (!p) return;
    delete pending[id];
    if (error) {
      var err = new Error(error.message);
      err.code = error.code;
      p.reject(err);
    } else {
      p.resolve(result);
    }
  };

  window.__zxWalletEvent = function (name, data) {
    if (name === 'chainChanged') provider.chainId = data;
    if (name === 'accountsChanged') provider.selectedAddress = (data && data[0]) || null;
    var list = (listeners[name] || []).slice();
    for (var i = 0; i < list.length; i++) {
      try { list[i](data); } catch (e) {}
    }
  };

  window.__zxWallet = provider;
  window.ethereum = provider;
})();
