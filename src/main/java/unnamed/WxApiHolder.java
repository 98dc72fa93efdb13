/*
 * Lazily builds one static WeChat IWXAPI, registers its app id and then returns that cached
 * instance.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiHolder {

    public static IWXAPI api;

    public static IWXAPI getApi(Context ctx) {
        // Later calls ignore ctx.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ctx, "YOUR_WECHAT_APP_ID", true);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        return api;
    }
}
