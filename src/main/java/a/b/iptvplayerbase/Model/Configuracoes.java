/*
 * Mutable holder for an integer id, a string key and a string value. The constructor sets all
 * three together, and plain getters and setters change them one at a time.
 */
package a.b.iptvplayerbase.Model;

public class Configuracoes {
    private int Id;
    private String Chave;
    private String Valor;


    public Configuracoes(int id, String chave, String valor) {
        Id = id;
        Chave = chave;
        Valor = valor;
    }


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getChave() {
        return Chave;
    }

    public void setChave(String chave) {
        Chave = chave;
    }

    public String getValor() {
        return Valor;
    }

    public void setValor(String valor) {
        Valor = valor;
    }
}
