// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (the share SDK is not served and
// its service can't be reached). The app names no platform; it only receives this type in its
// UMShareListener callbacks, which the stand-in never calls since nothing can be shared.
package com.umeng.socialize.bean;

/**
 * Share platforms.
 */
public enum SHARE_MEDIA {
}
