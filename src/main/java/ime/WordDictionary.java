/*
 * The constructor reads the whole stream line by line. It trims each line, skips blank ones, and
 * walks or creates one node per lower-cased character, storing the trimmed word with its original
 * case at the last node.
 */
package ime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The word list res/raw/dictonery, one word a line, in a trie keyed by lower-case letters.
 */
public class WordDictionary {

    public static WordDictionary instance;

    public final TrieNode root = new TrieNode();

    public WordDictionary(InputStream in) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                if (word.isEmpty()) continue;
                TrieNode node = root;
                for (char c : word.toLowerCase().toCharArray()) {
                    node = node.children.computeIfAbsent(c, key -> new TrieNode());
                }
                // A later line with the same lower-case letters overwrites the earlier word.
                node.word = word;
            }
        } catch (IOException e) {
            // A read failure is only logged; the words read so far stay in the trie, and
            // try-with-resources still closes the reader.
            e.printStackTrace();
        }
    }
}
