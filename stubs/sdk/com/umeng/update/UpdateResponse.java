// Stand-in for the Umeng update service (com.umeng.update), not the vendor's SDK: the app reads no member of it.
package com.umeng.update;

public class UpdateResponse {
}
