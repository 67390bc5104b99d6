// Stand-in for the vivo ad SDK.
package com.vivo.ad.nativead;

public interface NativeResponse {
}
