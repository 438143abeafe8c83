/*
 * Base for the app's generated Glide module: a subclass must name the module classes to exclude
 * and may replace the request manager factory.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Set;

public abstract class GeneratedAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public abstract Set<Class<?>> getExcludedModuleClasses();

    // No factory is supplied by default.
    public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Callers of getRequestManagerFactory() must handle null unless a subclass overrides it.
        return null;
    }
}
