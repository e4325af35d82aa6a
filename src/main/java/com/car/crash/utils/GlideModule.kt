/*
 * An empty app module that lets Glide's annotation processor generate the GlideApp API.
 */
package com.car.crash.utils

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
