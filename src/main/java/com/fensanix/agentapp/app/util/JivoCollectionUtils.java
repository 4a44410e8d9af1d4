/*
 * Small collection helpers. They run an Action over each element and return its accumulated
 * result, and box int arrays into lists with an optional leading value that is never duplicated.
 * They also clear several collections while tolerating ones that refuse clear, and check lists for
 * emptiness with null counting as empty.
 */
package com.fensanix.agentapp.app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class JivoCollectionUtils {
    public static <T, V> V makeAction(Collection<T> collection, Action<T, V> doAction){
        // A null collection skips the loop but still calls getResult, so the action's initial
        // result is returned.
        if (collection != null){
            for (T t: collection){
                doAction.doAction(t);
            }
        }
        return doAction.getResult();
    }

    public static Collection<Integer> asList(int[] array){
        // Empty input yields null rather than an empty list, so callers must handle null.
        if (array.length == 0){
            return null;
        }

        ArrayList<Integer> list = new ArrayList<>(array.length);
        for (int i: array){
            list.add(i);
        }

        return list;
    }

    public static Collection<Integer> asList(Integer first, int[] except){

        // Null or 0 means there is no leading value, so only except is boxed.
        if (first == null || first == 0 ){
            return asList(except);
        }

        boolean emptyExcept = true;
        for (int i = 0; i < except.length; i++) {
            if (except[i] == first) {
                emptyExcept = false;
                break;
            }
        }

        // For example, first 5 with except {3, 7} gives {5, 3, 7}, while first 3 with except {3,
        // 7} gives {3, 7}, keeping 3 at its original position.
        int[] array = new int[except.length + (emptyExcept ? 1 : 0)];


        if (emptyExcept){
            array[0] = first.intValue();
        }

        for (int i = 0; i < except.length; i++) {
            array[(emptyExcept ? i + 1 : i)] = except[i];
        }

        return asList(array);
    }

    /**
     * Callback for makeAction: doAction is called once per element in iteration order, then
     * getResult supplies the return value.
     */
    public interface Action<T, V> {
        void doAction(T item);

        V getResult();
    }

    public static void clearCollections(Collection ... arrs){
        for (Collection c: arrs){
            clearCollection(c);
        }
    }

    public static void clearCollection(Collection c){
        try {
            if (c != null) {
                c.clear();
            }
        } catch (UnsupportedOperationException e) {
            Timber.e(e);
        }
    }

    public static <T> boolean isEmpty(List<T> error_list) {
        return error_list == null || error_list.size() == 0;
    }
}
