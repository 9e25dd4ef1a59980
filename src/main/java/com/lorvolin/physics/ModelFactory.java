/*
 * Builds a ModelSpec for the named model from SceneAssets, as a hidden MODEL with no billboarding.
 */
package com.lorvolin.physics;

public class ModelFactory {
    public static ModelSpec create(SceneAssets a, String name) {
        ModelSpec g = new ModelSpec();
        g.model = a.getModel(name);
        g.billboard = BillboardMode.NONE;
        g.kind = MeshType.MODEL;
        g.visible = false;

        return g;
    }
}
