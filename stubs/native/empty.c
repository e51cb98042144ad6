/* Stand-in for the Baidu map SDK's native engine libraries (vi_voslib, app_BaiduMapApplib_v2_1_2):
 * an empty shared library, so that System.loadLibrary succeeds on any machine. It draws nothing. */
void baidu_map_stub_placeholder(void) {}
