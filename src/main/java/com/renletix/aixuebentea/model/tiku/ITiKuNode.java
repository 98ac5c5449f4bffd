/*
 * Contract for a node exposing a name, three level ints and a knowledge id.
 */
package com.renletix.aixuebentea.model.tiku;

public interface ITiKuNode {
    String getNodeName();

    int getLevel1();

    int getLevel2();

    int getLevel3();

    int getKnowledgeId();
}
