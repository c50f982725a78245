// Stand-in for Umeng share/sign-in (com.umeng.socialize, not served): the platforms the code names.
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN, QQ }
