// Stand-in for the Baidu location SDK (com.baidu.location): hears each reading.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
