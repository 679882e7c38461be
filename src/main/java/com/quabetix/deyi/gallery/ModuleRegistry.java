/*
 * Lazily creates one shared registry that instantiates each class in moduleClasses through its
 * no-argument constructor and keeps the resulting CookMode objects in array order. getInstance
 * builds the registry on its first call. getModules then exposes the internal list itself, so a
 * caller's changes affect every later caller.
 */
package com.quabetix.deyi.gallery;

import com.quabetix.ywmcooker.mode.Cake;
import com.quabetix.ywmcooker.mode.BabyPorridge;
import com.quabetix.ywmcooker.mode.ClayPotRice;
import com.quabetix.ywmcooker.mode.CookMode;
import com.quabetix.ywmcooker.mode.Cleaning;
import com.quabetix.ywmcooker.mode.Dessert;
import com.quabetix.ywmcooker.mode.EssenceSimmer;
import com.quabetix.ywmcooker.mode.Frying;
import com.quabetix.ywmcooker.mode.StirFry;
import com.quabetix.ywmcooker.mode.PanFry;
import com.quabetix.ywmcooker.mode.ReheatRice;
import com.quabetix.ywmcooker.mode.FruitSauce;
import com.quabetix.ywmcooker.mode.KeepWarm;
import com.quabetix.ywmcooker.mode.NutritionPorridge;
import com.quabetix.ywmcooker.mode.Pasta;
import com.quabetix.ywmcooker.mode.Pizza;
import com.quabetix.ywmcooker.mode.Porridge;
import com.quabetix.ywmcooker.mode.Soup;
import com.quabetix.ywmcooker.mode.Steam;
import com.quabetix.ywmcooker.mode.QuickCook;
import com.quabetix.ywmcooker.mode.Yogurt;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ModuleRegistry {

    private static ModuleRegistry instance;
    private ArrayList modules = new ArrayList();

    /**
     * Order matters, because each module's index comes from its position here.
     */
    private Class[] moduleClasses = {
            QuickCook.class, 
            EssenceSimmer.class,
            ClayPotRice.class,
            ReheatRice.class,
            KeepWarm.class,
            Porridge.class,
            BabyPorridge.class,
            Soup.class,
            NutritionPorridge.class,
            Cake.class, 
            Yogurt.class, 
            Dessert.class, 
            Pizza.class, 
            FruitSauce.class, 
            Pasta.class, 
            Frying.class, 
            Cleaning.class, 
            Steam.class, 
            PanFry.class,
            StirFry.class
    };

    private ModuleRegistry() {
        // Field initializers run before this body, so moduleClasses and modules are already set
        // when the loop runs.
        instantiateModules();
    }

    public static ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }

    private ArrayList instantiateModules() {
        for (int i = 0; i < moduleClasses.length; i++) {
            CookMode module = null;
            Class moduleClass = moduleClasses[i];
            try {
                Constructor constructor = moduleClass.getDeclaredConstructor();
                // Lets classes whose no-argument constructor is private or package-private be
                // created.
                constructor.setAccessible(true);
                Object obj = constructor.newInstance();
                module = (CookMode) obj;
                // The index is the array position, not the list position: if EssenceSimmer (i = 1)
                // failed, ClayPotRice would keep index 2 but sit at list position 1.
                module.setIndex(i);
                modules.add(module);
            } catch (Exception e) {
                // Any failure, including a class that is not a CookMode, is printed and that class
                // is skipped, so the list can hold fewer than twenty entries.
                e.printStackTrace();
            } 
        }
        return modules;
    }

    public ArrayList getModules() {
        return modules;
    }
}
