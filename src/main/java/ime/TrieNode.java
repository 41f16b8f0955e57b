/*
 * A TreeMap keeps the children in character order, so getWords recurses depth first and returns a
 * prefix's words sorted by their lower-case letters, with a shorter word before its longer forms:
 * toe, token, Tokyo.
 */
package ime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A node of the dictionary trie. children are keyed by lower-case letters; word is the dictionary
 * word that ends here, or null.
 */
public class TrieNode {

    public final Map<Character, TrieNode> children = new TreeMap<>();
    public String word;

    /**
     * Every word at or below this node, this node's own first, then by letter.
     */
    public List<String> getWords() {
        List<String> words = new ArrayList<>();
        if (word != null) words.add(word);
        for (TrieNode child : children.values()) words.addAll(child.getWords());
        return words;
    }
}
